package us.renbenix.selfie.camera.event;

/**
 * Asks the camera screen to start its ripple at a point of the screen.
 */
public class RequestRippleEvent {
    private final float x;
    private final float y;

    public RequestRippleEvent(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
