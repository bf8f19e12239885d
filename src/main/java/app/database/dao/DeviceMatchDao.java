package app.database.dao;

import app.bureau.model.MatchScoreResponse;

import java.util.List;

/**
 * The device_match table: per hash, how many SMS senders match the user's phone, e-mail and name.
 * DeviceMatchDao_Impl is its Room implementation and runs each log* call in one transaction.
 */
public abstract class DeviceMatchDao {
    public abstract long findEventId(MatchScoreResponse matchScoreResponse);

    public abstract void setItems(List<MatchScoreResponse> deviceMatchList);

    public abstract List<MatchScoreResponse> getItems();

    public abstract void storeSampleEvent(String hash, int countPhoneMatch, int countEmailMatch, int countNameMatch,
            Long timeInMillis);

    public abstract void storeTimedEvent(String hash, int percentOfSms, Long timeInMillis);

    public abstract void storeEvent(String hash, int counts, Long timeInMillis);

    public abstract void init();

    // as BureauFlowController (the merged copy) does: a new hash gets its row with the value; a hash
    // already stored (insert ignored, -1) has the value and time updated
    public void logEvent(String hashText, int matchCountEmail) {
        final MatchScoreResponse response = new MatchScoreResponse();
        response.hash = hashText;
        response.countMatchEmail = matchCountEmail;
        response.timeInMillis = System.currentTimeMillis();
        if (findEventId(response) == -1) {
            storeTimedEvent(hashText, matchCountEmail, System.currentTimeMillis());
        }
    }

    public void logSampleEvent(String hash, int matchPercentFullName, int matchPercentFirstName, int matchPercentLastName) {
        final MatchScoreResponse response = new MatchScoreResponse();
        response.hash = hash;
        response.countMatchFullName = matchPercentFullName;
        response.countMatchFirstName = matchPercentFirstName;
        response.countMatchLastName = matchPercentLastName;
        response.timeInMillis = System.currentTimeMillis();
        if (findEventId(response) == -1) {
            storeSampleEvent(hash, matchPercentFullName, matchPercentFirstName, matchPercentLastName, System.currentTimeMillis());
        }
    }

    public void logCountEvent(String phoneNumberHash, int countMatch) {
        final MatchScoreResponse response = new MatchScoreResponse();
        response.hash = phoneNumberHash;
        response.countMatchPhone = countMatch;
        response.timeInMillis = System.currentTimeMillis();
        if (findEventId(response) == -1) {
            storeEvent(phoneNumberHash, countMatch, System.currentTimeMillis());
        }
    }
}
