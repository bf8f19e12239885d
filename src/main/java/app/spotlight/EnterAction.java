package app.spotlight;

/**
 * End listener that runs the spotlight's enter animations
 */
public final class EnterAction implements ShapeAnimator.EndListener {
  public final SpotlightView overlay;
  public EnterAction(SpotlightView overlay) {
    this.overlay = overlay;
  }

  /**
   * Starts the overlay's enter animations after the shape animation ends.
   */
  public final void run() {
    this.overlay.enter();
  }
}
