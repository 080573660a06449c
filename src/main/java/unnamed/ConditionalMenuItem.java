/*
 * Menu entry that shows one of two labels depending on a supplied condition. The factory and
 * fluent setters fill in the condition, listener and style. getLabel asks the condition on every
 * call, so the text follows its current value. createComponent picks a component class from the
 * style.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A menu item whose text can change based on a boolean.
 */
public class ConditionalMenuItem extends AbstractMenuEntry {

    /**
     * label1 becomes the normal label and label2 the one shown while the condition holds, because
     * the constructor takes the alternate label first.
     */
    public static ConditionalMenuItem create(Messages label1, Messages label2,
                                             @Nullable2 Consumer<Boolean> callback,
                                             @Nullable2 Supplier<Boolean> condition) {
        return new ConditionalMenuItem(label2, label1)
            .setChangeListener(callback)
            .setEnabledCondition(condition);
    }
    /**
     * Left null, the condition counts as not met.
     */
    @Nullable2
    private Supplier<Boolean> enabledCondition;
    @Nullable2
    Consumer<Boolean> changeListener;

    private Messages label2;

    /**
     * ICON unless setStyle changes it.
     */
    private Priority style = Priority.ICON;

    /**
     * The alternate label comes first and the normal label second.
     */
    public ConditionalMenuItem(Messages label2, Messages label) {
        super(label, (Icon) null);
        this.label2 = label2;
}

    @Override
    @NonNull
    public String getLabel() {
        // Example: a condition giving false returns the normal label, and true returns
        // label2.toString().
        if (!this.isConditionMet()) {
            return super.getLabel();
        } else {
            return label2.toString();
        }
    }

    public ConditionalMenuItem setChangeListener(@Nullable2 Consumer<Boolean> changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public ConditionalMenuItem setEnabledCondition(@Nullable2 Supplier<Boolean> enabledCondition) {
        this.enabledCondition = enabledCondition;
        return this;
    }

    @Override
    @NonNull
    public JComponent createComponent() {
        // NONE and ICON have their own classes, and any other style falls to the check-box item.
        switch (this.style) {
            case NONE:
                return new BareMenuItem(this);
            case ICON:
                return new IconMenuItem(this);
            default:
                return new BoundCheckBoxMenuItem(this);
        }
    }

    final boolean isConditionMet() {
        return this.enabledCondition != null && this.enabledCondition.get();
    }

    /**
     * Returns this so calls can be chained after create.
     */
    public ConditionalMenuItem setStyle(Priority style) {
        this.style = style;
        return this;
    }
}
