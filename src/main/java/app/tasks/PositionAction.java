package app.tasks;

import mediautil.ListenerSet;

public final class PositionAction implements ListenerSet.Event {

        public final PermissionRequest holder;
        public final int position;



        public PositionAction(PermissionRequest holder, int position) {
            this.holder = holder;
            this.position = position;
        }


        /**
         * playWhenReady is read from the holder at invoke time and passed along with the position
         * captured at construction.
         */
        @Override
        public final void invoke(Object target) {
            PermissionRequest holder = this.holder;
            int position = this.position;
            ((com.google.android.exoplayer2.y_2.b_2)target).u(holder.playWhenReady, position);
        }
    }
