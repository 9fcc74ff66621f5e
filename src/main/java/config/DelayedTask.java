package config;

import app.task.Task;

import ff.o_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DelayedTask extends Task {

    @Override
    public List<Class> dependencies() {
        return null;
    }

    @Override
    public o_2<Task> run() {
        // The period is 3000 ms, i.e. 3 seconds. The Long passed on is ignored and the task itself
        // is returned.
        return o_2.K(3000L, TimeUnit.MILLISECONDS)
                .w(this::emitAfterDelay)
                .x(hf.a_2.a());

    }

    private Task emitAfterDelay(Long l) throws Exception {
        return this;
    }
}
