package app.logging;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.Configurator;

/**
 * Stand-in for AutoBatchedLogRequestEncoder of datatransport's CCT backend (transport-backend-cct,
 * whose classes there extend its own types, not the copies in app/logging that the app calls): how
 * a log batch and its entries are written as JSON: one field per getter, under its name.
 */
final class LogBatchEncoding {

    static final Configurator CONFIG = config -> {
        config.registerEncoder(LogBatchImpl.class, (ObjectEncoder<LogBatch>) (batch, context) ->
                context.add("items", batch.getItems()));
        config.registerEncoder(LogSessionFactory.class, (ObjectEncoder<LogSession>) (session, context) ->
                context.add("source", session.getSource())
                        .add("startMillis", session.getStartMillis())
                        .add("endMillis", session.getEndMillis())
                        .add("label", session.getLabel())
                        .add("count", session.getCount())
                        .add("status", session.getStatus())
                        .add("items", session.getItems()));
        config.registerEncoder(LogEventImpl.class, (ObjectEncoder<LogEvent>) (event, context) ->
                context.add("config", event.getConfig())
                        .add("platform", event.getPlatform()));
    };

    private LogBatchEncoding() {
    }
}
