package android.support.v4.c;

import android.view.View;

/**
 * Stand-in for the support library's view-compat interface that l implements; no registry serves
 * it under this name. Only the members that l overrides.
 */
interface x {
   int a(View view);

   boolean b(View view);

   void c(View view);

   void a(View view, int value);
}
