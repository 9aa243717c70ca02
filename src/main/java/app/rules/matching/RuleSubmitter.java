package app.rules.matching;

import sinks.RuleSink;
import sinks.RuleSinkImpl;

public final class RuleSubmitter {
    public final RuleSink sink;
    public final RuleFilter filter;

    public RuleSubmitter(RuleFilter filter, RuleSink sink) {
        this.filter = filter;
        this.sink = sink;
    }

    /**
     * The filter runs once per request and exactly one outcome is emitted. The cast below throws
     * unless the sink is a RuleSinkImpl.
     */
    public final void publish(Object request) {
        RuleFilter criteria = this.filter;
        // A matching request carries the filter's result; otherwise the shared miss instance is sent
        outcomes.RuleOutcome outcome = criteria.matches(request)
                ? new outcomes.RuleMatch(criteria.result())
                : outcomes.RuleMiss.INSTANCE;
        RuleSink destination = this.sink;
        ((RuleSinkImpl) destination).emit(outcome);
    }
}
