/*
 * Sets NonVaccinatedChildrenData.mRecyclerView from the source view by id; findRequiredViewAsType
 * throws if the view is missing. unbind clears the field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.zalrilia.missingkidsvacination.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrilia.missingkidsvacination.R;

public class NonVaccinatedChildrenData_ViewBinding implements Unbinder {
  private NonVaccinatedChildrenData target;

  public NonVaccinatedChildrenData_ViewBinding(NonVaccinatedChildrenData target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NonVaccinatedChildrenData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
