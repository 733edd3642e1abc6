package adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennenor.compasslearningacademy.view.fragment.FragmentLearningStatus;
import com.zennenor.compasslearningacademy.view.fragment.FragmentMyTeam;
import com.zennenor.compasslearningacademy.view.fragment.FragmentMyProfile;

import app.util.AesCipher;
import app.util.AppLogger;
import app.util.UserSession;

/**
 * The pages of the profile screen, in the order of its tabs: profile, progress and team. The
 * profile page is the profile menu (FragmentMyProfile), whose cards open the account details, job
 * aid, key result areas and responsibilities. The progress page gets the same arguments as
 * ActivityMyProfile's progress button gives it.
 */
public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public ProfilePagerAdapter(Context context, FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1: {
                String encodedUserId = "";
                try {
                    encodedUserId = AesCipher.encrypt(UserSession.userId);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                Bundle bundle = new Bundle();
                bundle.putString("UserID", encodedUserId);
                bundle.putBoolean("isProfile", true);
                Fragment fragment = new FragmentLearningStatus();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 2:
                return new FragmentMyTeam();
            default:
                return new FragmentMyProfile();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
