/*
 * Parallel lookup tables: code elsewhere finds a model's position in listName with indexOf and
 * reads listIcon at that same position, so inserting or reordering in one array without the other
 * shows the wrong icon.
 */
package com.fendanex.gsmalarmsystem;

import com.fendanex.gsmalarmsystem.gsmsevennopic.R;

/**
 * 设备型号及其图标，两个数组顺序一致
 */
public class GSMConfig {

	public static final String[] listName = { "A", "B", "C", "E", "F", "D", "G" };

	public static final int[] listIcon = { R.drawable.icon_7016g, R.drawable.icon_g11, R.drawable.icon_g12,
			R.drawable.icon_5008g, R.drawable.icon_5900g, R.drawable.icon_6120g, R.drawable.icon_8218g };
}
