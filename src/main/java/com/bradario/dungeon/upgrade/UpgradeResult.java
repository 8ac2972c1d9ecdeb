package com.bradario.dungeon.upgrade;

/** The outcome of one item upgrade attempt. */
public enum UpgradeResult {
    /**
     * Only two outcomes; there is no partial result.
     */
    SUCCESS, FAILURE
}
