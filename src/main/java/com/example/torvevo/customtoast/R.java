package com.example.torvevo.customtoast;

public final class R {
    private R() {
    }

    //String label
    public static final class string {
        public static final int app_name = 0x7f120059;

        private string() {
        }
    }
}
