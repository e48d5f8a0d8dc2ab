/*
 * Wraps a list of HardStudyCardinalArrayBean rows in one Serializable object; the list starts out
 * null.
 */
package net.quavator.quavator.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class HardStudyCardinalBeans implements Serializable {

	public ArrayList<HardStudyCardinalArrayBean> hardstudy;

	public HardStudyCardinalBeans() {
		super();
	}

}
