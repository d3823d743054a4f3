/*
 * Hosts the cart screen in its own activity: start launches it, and setupContent inflates
 * activity_cart and puts a NewCartFragment built with argument 1 into fragment_content.
 */
package com.valrovex.yipei.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valrovex.yipei.R;
import com.valrovex.yipei.base.BaseActivity;
import com.valrovex.yipei.main.cart.new_cart.NewCartFragment;

public class CartActivity extends BaseActivity {

  public static void start(Context context) {
    context.startActivity(new Intent(context, CartActivity.class));
  }

  @Override protected void setupContent(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_cart);
    // replace removes any fragment already in fragment_content before adding the new one.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_content, NewCartFragment.newInstance(1))
        .commit();
  }
}
