package com.pelsatia.family.circle.friends.tracker;

/**
 * A dummy class to trigger the generation of Data Binding classes.
 */
public class DataBindingTriggerClass {
}
