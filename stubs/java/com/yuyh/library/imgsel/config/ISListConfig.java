/*
 * Stand-in for the image selector's list settings (com.yuyh.library.imgsel.config.ISListConfig); only the
 * settings the app gives. The system picker keeps no selection and shows its own bar, so rememberSelected and
 * statusBarColor change nothing.
 */
package com.yuyh.library.imgsel.config;

public class ISListConfig {
    public final boolean multiSelect;

    private ISListConfig(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public static class Builder {
        private boolean multiSelect = true;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(multiSelect);
        }
    }
}
