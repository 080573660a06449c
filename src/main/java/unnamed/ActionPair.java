package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.util.Objects;

/**
 * Contains two {@link Runnable actions}, one for each of two events.
 */
public class ActionPair {

    /** Action to be executed upon the first of the two events. */
    @NonNull
    protected Runnable firstAction;

    /** Action to be executed upon the second of the two events. */
    @NonNull
    protected Runnable secondAction;

    /**
     * Constructs an action pair.
     *
     * @param firstAction  action to be executed upon the first event
     * @param secondAction action to be executed upon the second event
     */
    // package-private
    ActionPair(@Nullable Runnable firstAction, @Nullable Runnable secondAction) {
        this.firstAction = Objects.requireNonNull(firstAction, "");
        this.secondAction = Objects.requireNonNull(secondAction, "");
    }

    /** Runs the first-event action. */
    public void runFirst() { firstAction.run(); }

    /** Runs the second-event action. */
    public void runSecond() { secondAction.run();  }
}
