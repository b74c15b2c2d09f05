package com.lanvebex.psn.catlet;

import java.util.ResourceBundle;

/**
	 * Description:
	<br>-Texts of the widgets, read from the PSNImpactWidgets resource bundle.
	 **/
public class PSNImpactLanguage {

	private static ResourceBundle widgets = ResourceBundle.getBundle("com.lanvebex.psn.catlet.PSNImpactWidgets");

	public static String getWidgetsString(String key) {
		return widgets.getString(key);
	}
}
