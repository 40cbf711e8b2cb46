package us.renbenix.camerasdk.focus;

/**
 * A state of a StateMachine; each state handles the messages it knows.
 */
abstract class State implements IState {
}
