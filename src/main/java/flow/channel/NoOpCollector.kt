package flow.channel

public class NoOpCollector: FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        // Any value emitted to this collector is discarded.
    }
}
