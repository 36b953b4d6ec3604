/*
 * Empty abstract supertype that these entity classes extend; it adds no state.
 */
package com.norlaro.dgzp.entity;

public abstract class BaseEntity {

}
