/*
 * JUnit decorator that forwards counting, running and naming to a wrapped test. run goes through
 * runTest, so subclasses can wrap the delegated run. Every method dereferences test, so it must be
 * assigned before use.
 */
package app.testing;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestResult;

public class TestDecorator extends Assert implements Test {
    protected Test test;

    @Override
    public int countTestCases() {
        return this.test.countTestCases();
    }

    @Override
    public void run(TestResult result) {
        this.runTest(result);
    }

    public void runTest(TestResult result) {
        this.test.run(result);
    }

    public Test getTest() {
        return this.test;
    }

    @Override
    public String toString() {
        return this.test.toString();
    }
}
