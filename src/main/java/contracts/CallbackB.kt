package contracts

/** The rentaria feature's second callback contract, bound in RentaRiaDi; nothing calls a member of it. */
interface CallbackB
