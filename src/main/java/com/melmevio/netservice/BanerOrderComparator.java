/*
 * Sorts BanerEntry objects in ascending order of getOrder(): the raw compare casts both arguments
 * to BanerEntry and hands them to compareOrder.
 */
package com.melmevio.netservice;

import com.melmevio.entity.BanerEntry;

import java.util.Comparator;

    class BanerOrderComparator implements Comparator {
        final ApiServiceImpl service;

        BanerOrderComparator(ApiServiceImpl apiserviceimpl) {
            service = apiserviceimpl;
        }

        @Override
        public int compare(Object obj, Object obj1) {
            return compareOrder((BanerEntry) obj, (BanerEntry) obj1);
        }

        public int compareOrder(BanerEntry banerentry, BanerEntry banerentry1) {
            // Compares rather than subtracts, so extreme int orders cannot overflow; orders 3 and
            // 7 give -1, 7 and 3 give 1, equal orders give 0.
            return banerentry.getOrder() < banerentry1.getOrder() ? -1 : (banerentry.getOrder() > banerentry1.getOrder() ? 1 : 0);
        }
    }
