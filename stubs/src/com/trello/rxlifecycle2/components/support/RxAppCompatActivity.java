// Stand-in for rxlifecycle2-components' com.trello.rxlifecycle2.components.support.RxAppCompatActivity
// (an AppCompatActivity whose streams end with its lifecycle), over androidx. bindToLifecycle()
// ends a stream at the event that matches the one it was bound in (CREATE -> DESTROY,
// START -> STOP, RESUME -> PAUSE, PAUSE -> STOP, STOP -> DESTROY), through the real rxlifecycle core.
package com.trello.rxlifecycle2.components.support;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public class RxAppCompatActivity extends AppCompatActivity {

    /**
     * A private enum takes the place of the library's public ActivityEvent, so callers cannot name
     * an event of their own.
     */
    private enum Event {CREATE, START, RESUME, PAUSE, STOP, DESTROY}

    private static final Function<Event, Event> END_EVENT = new Function<Event, Event>() {
        @Override
        public Event apply(Event event) {
            switch (event) {
                case CREATE:
                    return Event.DESTROY;
                case START:
                    return Event.STOP;
                case RESUME:
                    return Event.PAUSE;
                case PAUSE:
                    return Event.STOP;
                case STOP:
                    return Event.DESTROY;
                default:
                    throw new OutsideLifecycleException("Cannot bind to Activity lifecycle when outside of it.");
            }
        }
    };

    private final BehaviorSubject<Event> lifecycleSubject = BehaviorSubject.create();

    /**
     * Only bindToLifecycle is offered; the library class also has lifecycle() and
     * bindUntilEvent(ActivityEvent), which callers cannot use here.
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, END_EVENT);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(Event.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(Event.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(Event.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(Event.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(Event.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(Event.DESTROY);
        super.onDestroy();
    }
}
