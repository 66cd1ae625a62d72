/*
 * An empty public class with no fields or methods.
 */
package com.evdedex.edu.component.teachaids;

public class IClickerData_$$ExternalSynthetic0 {}
