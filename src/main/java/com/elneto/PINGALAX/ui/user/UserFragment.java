/*
 * Inflates the Me tab's binding, makes each of its two rows start its own activity, and drops the
 * binding when the view is destroyed.
 */
package com.elneto.PINGALAX.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elneto.PINGALAX.activities.UserAboutActivity;
import com.elneto.PINGALAX.activities.UserLanguageActivity;
import com.elneto.PINGALAX.databinding.FragmentUserBinding;

/**
 * The Me tab: links to About and Language.
 */
public class UserFragment extends Fragment {

    private FragmentUserBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUserBinding.inflate(inflater, container, false);

        binding.toAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UserTest checks the class each of these taps starts.
                startActivity(new Intent(getActivity(), UserAboutActivity.class));
            }
        });

        binding.toLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UserLanguageActivity.class));
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared to release the old view
        // tree; it must not be used after this point.
        binding = null;
    }
}
