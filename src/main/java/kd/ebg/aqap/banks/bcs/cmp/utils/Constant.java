/*
 * Date formats shared by the code: one for a day alone, one down to the second.
 */
package kd.ebg.aqap.banks.bcs.cmp.utils;

import java.time.format.DateTimeFormatter;

public class Constant {

    public static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static final DateTimeFormatter dateTimeFormat = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
}
