/*
 * Declares an empty final class with no constants or methods.
 */
package com.norlaro.dgzp;

public final class AppConstants 
{
}
