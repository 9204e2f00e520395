package com.ellavo.pan.enums;

/**
 * Four directions, listed counter-clockwise starting from right.
 */
public enum Direction {
    RIGHT, UP, LEFT, DOWN
}
