package mock;

import entries.MockTimedEntry;

/** An event sample of a mock data set; only its time is read. */
public class MockSample extends MockTimedEntry {

    public MockSample() {
    }
}
