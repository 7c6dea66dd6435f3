/*
 * Six tile colours; a Black or Red wild suit doubles the win score.
 */
package com.zendaro.object.board;

public enum CardColor {
    Red, Blue, Black, Yellow, Jocker, Empty
}
