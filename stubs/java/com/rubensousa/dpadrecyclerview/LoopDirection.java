/*
 * Stand-in for com.rubensousa.dpadrecyclerview.LoopDirection (com.rubensousa:dpadrecyclerview), which no
 * registry reachable here serves: whether a DpadRecyclerView loops. Only the value the app reads.
 */
package com.rubensousa.dpadrecyclerview;

public enum LoopDirection {
    NONE
}
