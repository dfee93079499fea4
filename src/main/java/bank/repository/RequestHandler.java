package bank.repository;

import app.util.QrBankFlow;
import app.util.SubBankFlow;

/**
 * List requests take a QrBankFlow and single-item requests take a SubBankFlow. Both return untyped
 * results.
 */
public interface RequestHandler {
    Object handleListRequest(QrBankFlow flow);
    Object handleItemRequest(SubBankFlow flow);
}
