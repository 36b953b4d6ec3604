/*
 * Stand-in for the payment SDK's pay request (obfuscated name com.b.a.b.f.a_2): the fields the app
 * fills in simcpux/PayActivity, namely c app id, d partner id, e prepay id, f nonce, g time stamp,
 * h package value, i sign. It carries them only; see com.b.a.b.g.a_2.
 */
package com.b.a.b.f;

public class a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
