/*
 * Plain data holder of string attributes for one teacher, including id and uid, with no behavior.
 */
package com.norlaro.dgzp.entity;

import java.io.Serializable;

public class Teacher extends BaseEntity implements Serializable {
	   private static final long serialVersionUID = 1L;
	    public String name;
	    public String sex;
	    public String photo;
	    public String xl;
	    public String born;
	    public String id;
	    public String uid;
	    public String zc;

}
