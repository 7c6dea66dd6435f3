/*
 * Fixed-result implementation of x: a(View) returns 0, b(View) returns true, the two void methods
 * do nothing, and the map field stays null.
 */
package android.support.v4.c;

import android.view.View;

import java.util.WeakHashMap;

class l implements x {
   WeakHashMap<View, Object> a = null;

   @Override
   public int a(View view) {
      return 0;
   }

   @Override
   public boolean b(View view) {
      return true;
   }

   @Override
   public void c(View view) {
   }

   @Override
   public void a(View view, int value) {
   }
}
