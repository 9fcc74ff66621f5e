/*
 * Pairs the state being entered with the one being left, for FSM.transitionTo to post on the event
 * bus.
 */
package uk.co.quarator.smpan.playercontroller.fsm;

public class StateTransitionEvent {
    public final State previousState;
    public final State state;

    public StateTransitionEvent(State state, State previousState) {
        this.state = state;
        this.previousState = previousState;
    }

    /**
     * Compares runtime classes, so a fresh instance of the same state class is not a change.
     */
    boolean isStateChange() {
        return previousState.getClass() != state.getClass();
    }

}
