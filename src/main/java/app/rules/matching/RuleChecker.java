/*
 * Contract for rule checks: evaluate a request into a result, and test a RuleItem for rejection or
 * acceptance.
 */
package app.rules.matching;

import items.RuleItem;

public interface RuleChecker {
    results.RuleResult evaluate(requests.RuleRequest request);
    boolean rejects(RuleItem request);
    boolean accepts(RuleItem rule);
}
