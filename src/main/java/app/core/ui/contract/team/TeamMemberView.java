package app.core.ui.contract.team;

import ui.contract.LoadingView;

/**
 * View of the team member screen. The presenter reports under its own names (onTeamNameUpdated,
 * onTeamDropped, onMemberDeleted), which lead to the screen's methods.
 */
public interface TeamMemberView extends LoadingView {
    void onNameChanged(String newName);

    void onTeamDeleted();

    void onMemberRemoved(int position);

    default void onTeamNameUpdated(String newName) {
        onNameChanged(newName);
    }

    default void onTeamDropped() {
        onTeamDeleted();
    }

    default void onMemberDeleted(int position) {
        onMemberRemoved(position);
    }
}
