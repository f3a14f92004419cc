/*
 * Wraps the list of HPFCenterInfo service points that HPFCentersResp carries as data; the list is
 * stored and returned by reference.
 */
package com.melmevio.entity.hpf;

import java.io.Serializable;
import java.util.List;

public class HPFCenters implements Serializable {

	private static final long			serialVersionUID	= -1802499990764443384L;

	private List<HPFCenterInfo>			centers;

	public List<HPFCenterInfo> getCenters() {
		return centers;
	}

	public void setCenters(List<HPFCenterInfo> centers) {
		this.centers = centers;
	}

}
