/*
 * Shows the dashboard screen by inflating its view binding and mirroring the DashboardViewModel
 * text into the dashboard TextView. The model is scoped to this fragment. The observer is tied to
 * the view lifecycle, and the binding is released when the view is destroyed.
 */
package com.elneto.PINGALAX.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.elneto.PINGALAX.databinding.FragmentDashboardBinding;

public class DashboardFragment extends Fragment {

    private FragmentDashboardBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textDashboard;
        // Observing with the view lifecycle owner rather than the fragment means the TextView is
        // not updated after onDestroyView.
        dashboardViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding views between onDestroyView and the
        // next onCreateView.
        binding = null;
    }
}
