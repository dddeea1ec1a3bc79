package com.avocent.utilities.model;

import javax.swing.SpinnerNumberModel;

/** A number spinner that goes round: past the maximum to the minimum, and back. */
public class CyclingSpinnerNumberModel extends SpinnerNumberModel {
    public CyclingSpinnerNumberModel(int value, int minimum, int maximum, int step) {
        super(value, minimum, maximum, step);
    }

    public Object getNextValue() {
        Object next = super.getNextValue();
        return next != null ? next : getMinimum();
    }

    public Object getPreviousValue() {
        Object previous = super.getPreviousValue();
        return previous != null ? previous : getMaximum();
    }
}
