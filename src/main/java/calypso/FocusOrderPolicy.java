/*
 * Defines a fixed focus cycle over control1 to control38 of an ActionController, wrapping from
 * control38 to control1 and back. Forward steps out of control4, control5, control7 and every
 * fourth control from control11 to control31 first test whether the next control is enabled, and
 * jump to control36 when it is not. Backward steps from control6, control8, every fourth control
 * from control12 to control32, and control36 go through enabledOrDefault, which searches back
 * through those checkpoint controls for an enabled one. A component outside the cycle gets
 * control4 as its neighbour in both directions.
 */
package calypso;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.JComponent;

class FocusOrderPolicy
    extends FocusTraversalPolicy {

  /**
   * Read on every call, so the policy always uses whatever component instances the owner's fields
   * hold at that moment.
   */
  private final ActionController owner;

  FocusOrderPolicy(ActionController owner) {
    super();
    this.owner = owner;
  }

  /**
   * Focus starts on control1, both as default and as first component, and control38 is the last
   * component.
   */
  @Override
public Component getDefaultComponent(Container container) {
    return owner.control1;
  }

  @Override
public Component getFirstComponent(Container container) {
    return owner.control1;
  }

  @Override
public Component getLastComponent(Container container) {
    return owner.control38;
  }

  @Override
public Component getComponentAfter(Container container, Component focusedComponent) {

    // Matches by identity only, so a child component nested inside one of these controls does not
    // match and falls through to control4.
    if (focusedComponent == owner.control1) {
      return owner.control2;
    }
    if (focusedComponent == owner.control2) {
      return owner.control3;
    }
    if (focusedComponent == owner.control3) {
      return owner.control4;
    }
    // Example: with control5 disabled, moving forward from control4 lands on control36, skipping
    // control5 through control35.
    if (focusedComponent == owner.control4) {
      if (owner.control5.isEnabled()) {
        return owner.control5;
      }
      return owner.control36;
    }
    // control5 being enabled says nothing about control6, so the check repeats here and can still
    // jump to control36.
    if (focusedComponent == owner.control5) {
      if (owner.control6.isEnabled()) {
        return owner.control6;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control6) {
      return owner.control7;
    }
    if (focusedComponent == owner.control7) {
      if (owner.control8.isEnabled()) {
        return owner.control8;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control8) {
      return owner.control9;
    }
    if (focusedComponent == owner.control9) {
      return owner.control10;
    }
    if (focusedComponent == owner.control10) {
      return owner.control11;
    }
    // The same shape repeats every four controls up to control31: the step out of the checkpoint
    // tests the next control, the other three steps are plain.
    if (focusedComponent == owner.control11) {
      if (owner.control12.isEnabled()) {
        return owner.control12;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control12) {
      return owner.control13;
    }
    if (focusedComponent == owner.control13) {
      return owner.control14;
    }
    if (focusedComponent == owner.control14) {
      return owner.control15;
    }
    if (focusedComponent == owner.control15) {
      if (owner.control16.isEnabled()) {
        return owner.control16;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control16) {
      return owner.control17;
    }
    if (focusedComponent == owner.control17) {
      return owner.control18;
    }
    if (focusedComponent == owner.control18) {
      return owner.control19;
    }
    if (focusedComponent == owner.control19) {
      if (owner.control20.isEnabled()) {
        return owner.control20;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control20) {
      return owner.control21;
    }
    if (focusedComponent == owner.control21) {
      return owner.control22;
    }
    if (focusedComponent == owner.control22) {
      return owner.control23;
    }
    if (focusedComponent == owner.control23) {
      if (owner.control24.isEnabled()) {
        return owner.control24;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control24) {
      return owner.control25;
    }
    if (focusedComponent == owner.control25) {
      return owner.control26;
    }
    if (focusedComponent == owner.control26) {
      return owner.control27;
    }
    if (focusedComponent == owner.control27) {
      if (owner.control28.isEnabled()) {
        return owner.control28;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control28) {
      return owner.control29;
    }
    if (focusedComponent == owner.control29) {
      return owner.control30;
    }
    if (focusedComponent == owner.control30) {
      return owner.control31;
    }
    if (focusedComponent == owner.control31) {
      if (owner.control32.isEnabled()) {
        return owner.control32;
      }
      return owner.control36;
    }
    if (focusedComponent == owner.control32) {
      return owner.control33;
    }
    if (focusedComponent == owner.control33) {
      return owner.control34;
    }
    if (focusedComponent == owner.control34) {
      return owner.control35;
    }
    // control35 has no test; control36, control37 and control38 stay in the cycle whatever is
    // disabled.
    if (focusedComponent == owner.control35) {
      return owner.control36;
    }
    if (focusedComponent == owner.control36) {
      return owner.control37;
    }
    if (focusedComponent == owner.control37) {
      return owner.control38;
    }
    if (focusedComponent == owner.control38) {
      return owner.control1;
    }

    // Components not listed above restart the cycle at control4.
    return owner.control4;

  }

  @Override
public Component getComponentBefore(Container container, Component focusedComponent) {
    // Backward order mirrors the forward one, with control1 wrapping to control38.
    if (focusedComponent == owner.control1) {
      return owner.control38;
    }
    if (focusedComponent == owner.control2) {
      return owner.control1;
    }
    if (focusedComponent == owner.control3) {
      return owner.control2;
    }
    if (focusedComponent == owner.control4) {
      return owner.control3;
    }
    if (focusedComponent == owner.control5) {
      return owner.control4;
    }
    // Example: from control6 with control5 disabled, enabledOrDefault(2) finds no enabled
    // checkpoint and returns control4; with control5 enabled it returns control5.
    if (focusedComponent == owner.control6) {
      return enabledOrDefault(2);
    }
    if (focusedComponent == owner.control7) {
      return owner.control6;
    }
    if (focusedComponent == owner.control8) {
      return enabledOrDefault(4);
    }
    if (focusedComponent == owner.control9) {
      return owner.control8;
    }
    if (focusedComponent == owner.control10) {
      return owner.control9;
    }
    if (focusedComponent == owner.control11) {
      return owner.control10;
    }
    if (focusedComponent == owner.control12) {
      return enabledOrDefault(8);
    }
    if (focusedComponent == owner.control13) {
      return owner.control12;
    }
    if (focusedComponent == owner.control14) {
      return owner.control13;
    }
    if (focusedComponent == owner.control15) {
      return owner.control14;
    }
    if (focusedComponent == owner.control16) {
      return enabledOrDefault(12);
    }
    if (focusedComponent == owner.control17) {
      return owner.control16;
    }
    if (focusedComponent == owner.control18) {
      return owner.control17;
    }
    if (focusedComponent == owner.control19) {
      return owner.control18;
    }
    if (focusedComponent == owner.control20) {
      return enabledOrDefault(16);
    }
    if (focusedComponent == owner.control21) {
      return owner.control20;
    }
    if (focusedComponent == owner.control22) {
      return owner.control21;
    }
    if (focusedComponent == owner.control23) {
      return owner.control22;
    }
    if (focusedComponent == owner.control24) {
      return enabledOrDefault(20);
    }
    if (focusedComponent == owner.control25) {
      return owner.control24;
    }
    if (focusedComponent == owner.control26) {
      return owner.control25;
    }
    if (focusedComponent == owner.control27) {
      return owner.control26;
    }
    if (focusedComponent == owner.control28) {
      return enabledOrDefault(24);
    }
    if (focusedComponent == owner.control29) {
      return owner.control28;
    }
    if (focusedComponent == owner.control30) {
      return owner.control29;
    }
    if (focusedComponent == owner.control31) {
      return owner.control30;
    }
    if (focusedComponent == owner.control32) {
      return enabledOrDefault(28);
    }
    if (focusedComponent == owner.control33) {
      return owner.control32;
    }
    if (focusedComponent == owner.control34) {
      return owner.control33;
    }
    if (focusedComponent == owner.control35) {
      return owner.control34;
    }
    // The search from control36 starts at control35 and then walks control31, control27 and so on,
    // mirroring the forward jumps into control36.
    if (focusedComponent == owner.control36) {
      return enabledOrDefault(32);
    }
    if (focusedComponent == owner.control37) {
      return owner.control36;
    }
    if (focusedComponent == owner.control38) {
      return owner.control37;
    }

    // Same fallback as getComponentAfter for components not in the cycle.
    return owner.control4;
  }

  // Walks back from the given position to the nearest enabled control,
  // falling back to control4 when none is enabled.
  private JComponent enabledOrDefault(int startIndex) {
    // No case ends in break, so a start index enters the chain at its own test and continues
    // through every lower one. Example: startIndex 8 with control11 and control7 disabled and
    // control5 enabled tests control11, then control7, and returns control5. An index not listed
    // here skips every test and yields control4.
    switch (startIndex) {
      case 32:
        if (owner.control35.isEnabled()) {
          return owner.control35;
        }
      case 28:
        if (owner.control31.isEnabled()) {
          return owner.control31;
        }
      case 24:
        if (owner.control27.isEnabled()) {
          return owner.control27;
        }
      case 20:
        if (owner.control23.isEnabled()) {
          return owner.control23;
        }
      case 16:
        if (owner.control19.isEnabled()) {
          return owner.control19;
        }
      case 12:
        if (owner.control15.isEnabled()) {
          return owner.control15;
        }
      case 8:
        if (owner.control11.isEnabled()) {
          return owner.control11;
        }
      case 4:
        if (owner.control7.isEnabled()) {
          return owner.control7;
        }
      case 2:
        if (owner.control5.isEnabled()) {
          return owner.control5;
        }
    }
    return owner.control4;
  }

}
