/*
 * Wraps a list of HardStudyArrayBean rows in one Serializable object; the list starts out null.
 */
package net.quavator.quavator.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class HardStudyBeans implements Serializable {

	public ArrayList<HardStudyArrayBean> hardstudy;

    public HardStudyBeans() {
		super();
	}

}
