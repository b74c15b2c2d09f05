// Stand-in for the VPM data services: the VPM server's level is the system property "vpm.level".
package com.lanvebex.catweb.cdmaBOM.utils;

public class vpmDataServices {

	public static String getVPMLevel() {
		return System.getProperty("vpm.level", "01.05.36");
	}

	/**
	 * @return the CATIA V5 form of a VPM uuid: the same hexadecimal digits without separators
	 */
	public static String toCV5Uuid(String vpmUuid) {
		return vpmUuid.replace("-", "");
	}
}
