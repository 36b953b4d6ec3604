/*
 * Carries one log record's behavior, time, IP and detail text as plain public strings.
 */
package com.norlaro.dgzp.myinfo;

import com.norlaro.dgzp.entity.BaseEntity;

import java.io.Serializable;

public class UserLogEntry extends BaseEntity implements Serializable {

	public String behavior;
	public String time;
	public String ip;
	public String detail;

}
