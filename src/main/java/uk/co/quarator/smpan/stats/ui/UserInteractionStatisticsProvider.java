/*
 * Defines the sink that the statistics consumers report to, along with UIAction, the value passed
 * to it: an action type plus an action name, compared by value. A do-nothing instance lets callers
 * wire the consumers without a real sink.
 */
package uk.co.quarator.smpan.stats.ui;

import java.util.Map;

public interface UserInteractionStatisticsProvider {
    void trackAction(UIAction uiAction, Map<String, String> customParams);

    /**
     * Shared no-op provider: every call is accepted and discarded, so consumers can run without a
     * real sink.
     */
    UserInteractionStatisticsProvider NULL = new UserInteractionStatisticsProvider() {
        @Override
        public void trackAction(UIAction uiAction, Map<String, String> customParams) {
            //no-op
        }
    };

    /**
     * Immutable pair of strings. Equality and hash use both fields and allow nulls, so two actions
     * built from the same strings are interchangeable.
     */
    final class UIAction {
        private final String actionType;

        private final String actionName;

        public UIAction(String type, String name) {
            this.actionType = type;
            this.actionName = name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Exact class comparison; UIAction is final, so no subclass can reach this check.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            UIAction other = (UIAction) obj;
            // Each field matches when both are null or when equals holds. For example, two actions
            // ("error", null) are equal, while ("error", null) and ("error", "x") are not.
            return !(actionType != null ? !actionType.equals(other.actionType) : other.actionType != null) && !(actionName != null ? !actionName.equals(other.actionName) : other.actionName != null);
        }

        @Override
        public int hashCode() {
            // Null fields hash as 0 to match the null handling in equals; the type hash is
            // multiplied by 31 before the name hash is added.
            int result = actionType != null ? actionType.hashCode() : 0;
            result = 31 * result + (actionName != null ? actionName.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Joins type and name with "::", so ("error", "error_5000") prints as
            // "error::error_5000"; a null field prints as "null".
            return String.format("%s::%s", actionType, actionName);
        }

        public final String getActionName() {
            return this.actionName;
        }

        public final String getActionType() {
            return this.actionType;
        }
    }
}
