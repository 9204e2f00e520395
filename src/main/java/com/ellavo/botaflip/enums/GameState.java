package com.ellavo.botaflip.enums;

/**
 * Game accepts touches only in WAITING and holds MOVING for the whole jump thread.
 */
public enum GameState {

  /**
   * Waiting for the player's swipe
   */
  WAITING,

  /**
   * Flying through the sky
   */
  MOVING,
}
