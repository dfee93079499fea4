/*
 * Holds fixed lists of id strings grouped by screen area: catalog, subcategory, listing and
 * search. Each nested object exposes read-only lists built once, when that object is first used.
 * Listing defines no values of its own and points at the SubCategory lists, so those two areas
 * always share the same ids. Nothing here is computed or checked at runtime, and no check stops
 * the same id from appearing in more than one list.
 */
package com.torletor.platform.cms.constructor.core.models.places

object CmsPlaceGuids {
    object Catalog {
        /**
         * Three ids, kept in the order written. listOf returns a read-only List, so callers cannot
         * add or remove entries through this reference.
         */
        val underSearch = listOf(
            "46eec988-a449-4cc4-9ef1-6440a3bd762b",
            "06f113e3-cd6b-45eb-91db-3fc6982e2dc3",
            "0c892866-c059-426d-9f77-4575f8b5148b"
        )
        /**
         * Two ids, kept apart from underSearch even though both belong to Catalog.
         */
        val underCategories = listOf(
            "04707aef-a7ea-4ad3-abf8-3401786d9da3",
            "eeb97f99-7a61-4a15-9756-2c2b1481a660"
        )
    }

    object SubCategory {
        /**
         * Five header ids. Listing.headers refers to this same list, so any edit here also changes
         * what Listing returns.
         */
        val headers = listOf(
            "e3d05fdc-1012-4fdb-9265-c0bff37264a2",
            "20b3a599-51a4-4a49-b38f-e58678aa8e02",
            "ebcb045d-a54b-4ead-9ef4-3325a7ad8137",
            "e50fd143-5d16-4966-9bfa-81a699f3e086",
            "c77209ca-5251-489b-8042-73c7da96486d"
        )
        /**
         * Twenty row ids, also returned by Listing.rows.
         */
        val rows = listOf(
            "8cc5217c-f7df-4073-936d-15e60d35b1c4",
            "bf8e76b9-47da-403e-ab05-7e91fb79c7e1",
            "c99211b7-9ade-447e-85ad-791544e8fdfa",
            "c3bdcc31-6c32-48ba-bb87-6436f7b517c7",
            "2ec191c3-b8a0-495a-9492-2a487b433689",
            "c525cff6-ca15-42fe-96ac-5ee0428c59d1",
            "fa9edcc3-ed77-47f8-b8ea-07d6b5403aae",
            "d4e34a68-12cd-43eb-906a-25af7df14a94",
            "a305ffe5-59e7-46d5-90c6-e37441f3c3de",
            "9fb5874a-c9f2-43af-8c5e-1d3b0d344d3b",
            "c083e02b-1fc1-4bc5-bca4-36c8134c1731",
            "fd18ae5e-3c8b-4f05-b435-0a7c459d8d58",
            "2906b982-47f9-49b1-b11b-2afe64d68c14",
            "f0a3b76f-5729-4c25-acb8-958ad1eb278f",
            "3a153d06-94e3-4047-9732-7098381f067b",
            "01cadac1-4c4a-474f-b6fd-98d4a14bd54e",
            "a75f30be-0005-4b2a-ba79-a449d3cd134b",
            "ed7643ad-5495-4803-9504-e5693117892e",
            "91a38249-6d5a-4083-977a-c3c2b3bfc549",
            "8607c754-7dac-481f-9ecd-518932a1fdb7"
        )
    }

    object Listing {
        /**
         * Assigns the same List instance, not a copy. Reading Listing first therefore also
         * initializes SubCategory.
         */
        val headers = SubCategory.headers
        val rows = SubCategory.rows
    }

    object Search {
        /**
         * Five ids, the same count as SubCategory.headers but different strings.
         */
        val headers = listOf(
            "399544fd-cff6-464d-a02c-13d35676cce2",
            "83585eb2-4dd3-4cbb-8438-b5c8a088bd95",
            "263ad90b-1f0f-4648-9645-6e06e2f3c691",
            "d7acacf9-0f60-47a1-935f-2fbb442bbe89",
            "351b874b-e65e-4915-832f-d5b52d216ff1"
        )
        /**
         * Two ids, kept apart from headers and rows.
         */
        val unifiedEmpty = listOf(
            "ab326521-936d-4269-8526-2245a560e822",
            "d4c64f71-7712-4972-9d4b-5d392203faaf"
        )
        /**
         * Twenty ids, the same count as SubCategory.rows.
         */
        val rows = listOf(
            "b41f8931-b556-478c-848c-69e1ef5328d3",
            "1380d395-b481-40ab-bf04-02c95b2d295a",
            "8a3ec240-31c1-4ea4-ab8f-81a8fbcea0ea",
            "50ede795-95b8-4072-8cd7-d560e3d9d5ea",
            "ca43de98-adb7-447e-8ecd-36a3e073a895",
            "a3df93fa-f581-4f8b-ad03-b2e22eef5c36",
            "cb3c8fd8-58bb-4706-bef2-8af612e89e61",
            "ccae36c9-f262-417e-b14c-32646783fb80",
            "ab9e9bfb-d38e-40db-a072-177bb1f4f305",
            "797fcce1-d362-4125-b532-665465ed2d3a",
            "2338d88c-d43c-47a1-abb4-a1152fcaff1b",
            "0d04de75-631a-4856-926b-774adb045f11",
            "f4ddc869-1109-4e0d-9797-089d15417086",
            "184ec725-a263-465c-b9c2-bdc97f2579f5",
            "019d8561-df75-4f0c-a34e-0dfc5281f9c5",
            "41de97b1-0889-4227-b696-6878a5903eac",
            "ad6e477d-f118-46e5-80e9-2bef8adb9572",
            "6295f6c3-bc65-4f2b-acb4-687f35628ae6",
            "be389b00-4be0-4212-ae9d-82ed369a827f",
            "4cea5448-b4a5-4666-b3e9-63671e5b6ea7"
        )
    }
}
