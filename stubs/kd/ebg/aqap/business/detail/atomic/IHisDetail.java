// Stand-in for the host platform: marks a detail service that also serves past dates.
package kd.ebg.aqap.business.detail.atomic;

public interface IHisDetail {
}
