// Stand-in for rxlifecycle2-components' com.trello.rxlifecycle2.components.support.RxFragment (a
// Fragment whose streams end with its lifecycle), over androidx. bindToLifecycle() ends a stream at
// the event that matches the one it was bound in (ATTACH -> DETACH, CREATE -> DESTROY,
// CREATE_VIEW -> DESTROY_VIEW, START -> STOP, RESUME -> PAUSE, PAUSE -> STOP, STOP -> DESTROY_VIEW,
// DESTROY_VIEW -> DESTROY, DESTROY -> DETACH), through the real rxlifecycle core.
package com.trello.rxlifecycle2.components.support;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public class RxFragment extends Fragment {

    /**
     * A private enum takes the place of the library's public FragmentEvent, so callers cannot name
     * an event of their own.
     */
    private enum Event {ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH}

    private static final Function<Event, Event> END_EVENT = new Function<Event, Event>() {
        @Override
        public Event apply(Event event) {
            switch (event) {
                case ATTACH:
                    return Event.DETACH;
                case CREATE:
                    return Event.DESTROY;
                case CREATE_VIEW:
                    return Event.DESTROY_VIEW;
                case START:
                    return Event.STOP;
                case RESUME:
                    return Event.PAUSE;
                case PAUSE:
                    return Event.STOP;
                case STOP:
                    return Event.DESTROY_VIEW;
                case DESTROY_VIEW:
                    return Event.DESTROY;
                case DESTROY:
                    return Event.DETACH;
                default:
                    throw new OutsideLifecycleException("Cannot bind to Fragment lifecycle when outside of it.");
            }
        }
    };

    private final BehaviorSubject<Event> lifecycleSubject = BehaviorSubject.create();

    /**
     * Only bindToLifecycle is offered; the library class also has lifecycle() and
     * bindUntilEvent(FragmentEvent), which callers cannot use here.
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, END_EVENT);
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(Event.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(Event.CREATE);
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(Event.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(Event.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(Event.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(Event.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(Event.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(Event.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(Event.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(Event.DETACH);
        super.onDetach();
    }
}
